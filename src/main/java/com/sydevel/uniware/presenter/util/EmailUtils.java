/*
 * Starts the platform chooser to send feedback mail or a file by email. Both paths build an
 * ACTION_SEND intent and catch ActivityNotFoundException; when no app can take the intent, they
 * log the exception and show a toast. The public path-based method wraps the string in a File and
 * hands it to the private overload.
 */
package com.sydevel.uniware.presenter.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

public class EmailUtils {

  public static final String HELP_EMAIL_ADDRESS = "feedback@company.example";
  public static final String HELP_EMAIL_SUBJECT = "Uniware Mobile Application Feedback";

  private EmailUtils() {
    super();
  }

  public void sendWhatsapp() {
  }

  public void sendWhatsappWithAttachment() {
  }

  public static void sendEmail(Activity context, String message) {
    // An empty message stops here with a toast, and no intent is sent.
    if (StringUtils.isEmpty(message)) {
      ToastUtils.showErrorMessage(context, "Message Query can't be empty");
    } else {
      Intent emailIntent = new Intent(Intent.ACTION_SEND);
      emailIntent.setType("message/rfc822");
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{HELP_EMAIL_ADDRESS});
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, HELP_EMAIL_SUBJECT);
      emailIntent.putExtra(Intent.EXTRA_TEXT, message);
      try {
        // createChooser shows the app picker every time, even if the user has set a default app.
        context.startActivity(Intent.createChooser(emailIntent, "Sending mail..."));
      } catch (ActivityNotFoundException ex) {
        LogsUtils.logException(ex);
        ToastUtils.showErrorMessage(context, "There are no email clients installed.");
        Log.e("Uniware_EmailUtils", "sendEmail " + ex.getMessage());
      }
    }

  }

  public static void sendEmailWithAttachments(Activity context, String path, String subject, String message) {
    Log.d("Uniware_EmailUtils", "sendEmailWithAttachments " + path + " " + subject + " " + message);
    File file = new File(path);
    sendEmailWithAttachments(context, file, subject, message);

  }

  /**
   * getUriForFile needs a provider with this authority declared in the manifest, with configured
   * paths that cover the file. Otherwise it throws IllegalArgumentException, which is not caught
   * here. The content URI goes in EXTRA_STREAM with type application/pdf.
   */
  private static void sendEmailWithAttachments(Activity context, File path, String subject, String message) {
    String emailAddresses[] = {""};
    Uri uri = FileProvider.getUriForFile(context, "com.sydevel.uniware.provider", path);
    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    emailIntent.putExtra(Intent.EXTRA_TEXT, message);
    emailIntent.setType("application/pdf");
    emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
    try {
      context.startActivity(Intent.createChooser(emailIntent, "Send email using:"));
    } catch (ActivityNotFoundException ex) {
      LogsUtils.logException(ex);
      ToastUtils.showErrorMessage(context, "There are no email clients installed.");
      Log.e("Uniware_EmailUtils", "sendEmailWithAttachments " + ex.getMessage());
    }

  }
}
