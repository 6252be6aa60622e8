/*
 * Feeds an existing file to the Android print framework as a print document and restores app state
 * when printing ends. The framework calls onLayout first, then onWrite, which copies the file's
 * bytes into the destination it supplies. It calls onFinish when the job is done. onFinish resets
 * the activity to portrait and stores the fragment type's name under the current-fragment
 * preference key.
 */
package com.sydevel.uniware.domain.common.print;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.sydevel.uniware.R;
import com.sydevel.uniware.data.sharedPreference.UniwareSharedPreference;
import com.sydevel.uniware.presenter.enums.FragmentType;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.LoggerFactory;

@SuppressLint("NewApi") public class PrintingAdapter extends PrintDocumentAdapter {

	private final String TAG = PrintingAdapter.class.getSimpleName();
	private org.slf4j.Logger LOG = LoggerFactory.getLogger("Uniware_" + TAG);
	private Activity activity;
	private String url, jobName;
	private FragmentType fragmentType;

    public PrintingAdapter(Activity activity, String url, String jobName, FragmentType fragmentType) {
		this.activity = activity;
		this.url = url;
		this.jobName = jobName;
		this.fragmentType = fragmentType;
	}

	@Override
	public void onLayout(PrintAttributes oldAttributes,
						 PrintAttributes newAttributes,
						 CancellationSignal cancellationSignal,
						 LayoutResultCallback callback,
						 Bundle metadata) {
		// Each layout request must end in one callback call; a cancellation is reported instead of
		// finishing.
		if (cancellationSignal.isCanceled()) {
			callback.onLayoutCancelled();
			return;
		}

			PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder(jobName)
					.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT);
			PrintDocumentInfo info = builder.build();
			// The page count is left unknown, and true tells the framework the content changed, so
			// it goes on to request onWrite.
			callback.onLayoutFinished(info, true);
	}

	@Override
	public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,  CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
		InputStream input = null;
		OutputStream output = null;

		try {
            String[] urlSplit = url.split("file://");
			input = new FileInputStream(urlSplit[1]);
			output = new FileOutputStream(destination.getFileDescriptor());

			byte[] buf = new byte[1024];
			int bytesRead;

			// read returns -1 at end of file, which ends the copy; the 1024-byte buffer bounds
			// memory use for large files.
			while ((bytesRead = input.read(buf)) > 0) {
				output.write(buf, 0, bytesRead);
			}

			// Reports every page as written regardless of the requested ranges, since the whole
			// file is copied.
			callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
        } catch (FileNotFoundException fileNotFoundEx) {
			LOG.error("FileNotFoundException {}", url);
			callback.onWriteFailed(fileNotFoundEx.getMessage());
		} catch (Exception e) {
            LOG.error("Exception {}", e.getMessage());
			callback.onWriteFailed(e.getMessage());
		} finally {
			try {
				input.close();
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after the job ends, returning the activity to user-controlled portrait orientation.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
		UniwareSharedPreference.putString(activity.getApplicationContext(), activity.getString(R.string.current_fragment), fragmentType.name());
	}
}
