/*
 * Starts print jobs from one shared instance. Document files go through PrintingAdapter, image
 * files are decoded and handed to the support PrintHelper, and WebView content uses the WebView's
 * own adapter. Each method takes the current activity, since the print service is looked up from
 * it, while the instance keeps only the application context.
 */
package com.sydevel.uniware.domain.common.print;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.v4.print.PrintHelper;
import android.util.Log;
import android.webkit.WebView;

import com.sydevel.uniware.R;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.FragmentType;

public class UniwarePrintManager {
	private static UniwarePrintManager uniwarePrintManager;
	private static String TAG = "Uniware_PrintManager";
	private Context context;
	
	// Context should be Application context.
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private UniwarePrintManager(Context context) {
		this.context = context.getApplicationContext();
	}
	
	/**
	 * Double-checked locking builds the instance once; the context from the first call is kept and
	 * later contexts are ignored.
	 */
	public static UniwarePrintManager getInstance(Context context) {
		if (uniwarePrintManager == null)
			synchronized (UniwarePrintManager.class) {
				if (uniwarePrintManager == null)
					uniwarePrintManager = new UniwarePrintManager(context);
			}
		
		return uniwarePrintManager;
	}
	
	@SuppressLint("NewApi") public void printDocument(Activity activity, String jobName, String filePath, FragmentType fragmentType) {
		try {
			PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
			PrintDocumentAdapter printAdapter = new PrintingAdapter(activity, filePath, jobName, fragmentType);
			// Null attributes let the print dialog start with its defaults; the adapter's onFinish
			// later records the fragment type.
			printManager.print(jobName, printAdapter, null);
		} catch (Exception ex) {
			// Any failure in starting the job, such as a missing print service, is only logged.
			Log.e(TAG, "Print Manager not found");
		}
	}

	@SuppressLint("NewApi") public void printImage(Activity activity, String jobName, String filePath, FragmentType fragmentType) {
		PrintHelper photoPrinter = new PrintHelper(activity);
		// Fit mode scales the whole image onto the page without cropping.
		photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
		Bitmap bitmap = BitmapFactory.decodeFile(filePath);
		photoPrinter.printBitmap(jobName, bitmap);
		// Written right after the job is handed off rather than when it finishes, unlike
		// printDocument, where the adapter writes it in onFinish.
		UniwareSharedPreference.putString(activity.getApplicationContext(), activity.getString(R.string.current_fragment), fragmentType.name());
	}

    @TargetApi(21)
	public void createWebPrintJob(WebView webView, String jobName, Activity context) {
	    PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
	    PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter("MyDocument");
	    // An empty builder passes default attributes; the job name shown to the user comes from
	    // jobName, not from the label given to the adapter.
	    printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
	}
}
