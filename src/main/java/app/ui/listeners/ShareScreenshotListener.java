/*
 * Shares a screenshot of the main screen. With editing switched off, it copies the main layout's
 * drawing cache into a bitmap, writes it as a PNG into a subfolder of the app cache, and opens a
 * share chooser for a FileProvider URI to that file. Every failure ends quietly: a missing bitmap,
 * a failed write or a missing file shows the share-failed toast, and a missing share target is
 * only logged.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import databinding.ActivityMainBinding;
import app.checkprint.AppUtils;
import org.alvetro.checkwriter.R;
import org.alvetro.checkwriter.views.MainActivity;

public final class ShareScreenshotListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ShareScreenshotListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        // Editing is off only while the drawing cache is captured, so the image reflects the
        // non-editing state. It is switched back on before any file work.
        mainActivity.setEditingEnabled(false);
        Activity activity3 = mainActivity.activity;
        ActivityMainBinding mainBinding = mainActivity.binding;
        View view = mainBinding.mainLayout;
        // If the binding has no main layout, the window's root view is captured instead.
        if (view == null) {
            view = activity3.getWindow().getDecorView().getRootView();
        }
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap;
        // The cached bitmap is copied with createBitmap before the cache is disabled, because
        // disabling the cache lets the view discard its cached bitmap.
        if (view.getDrawingCache() != null) {
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
        } else {
            bitmap = null;
        }
        view.setDrawingCacheEnabled(false);
        mainActivity.setEditingEnabled(true);
        String directory = mainActivity.getString(R.string.screenshotsDir);
        Context context = mainActivity.activity;
        // The folder is the app cache directory and the screenshotsDir string joined by the file
        // separator. The name comes from screenshotFileName, so each share overwrites the same
        // file.
        String path = new StringBuilder().append(context.getCacheDir().toString()).append(File.separator).append(directory).toString();
        String fileName = mainActivity.getString(R.string.screenshotFileName);
        Boolean successfulSave;
        if (bitmap == null) {
            successfulSave = Boolean.FALSE;
        } else {
            boolean saved;
            try {
                File file = new File(path);
                if (!file.exists()) {
                    // The result of mkdirs is not checked. If the folder cannot be made, opening
                    // the stream throws an IOException, which takes the failure path.
                    file.mkdirs();
                }
                // The stream is closed on failure too.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file + File.separator + fileName)) {
                    // Quality 100 is passed, and PNG, being lossless, ignores it.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                saved = true;
            } catch (IOException e) {
                AppUtils.logException(e, true);
                saved = false;
            }
            successfulSave = saved;
        }
        if (successfulSave) {
            MainActivity shareActivity = mainActivity.activity;
            // The file is rebuilt from the same folder and name and checked again before sharing;
            // if it is gone, the failure toast is shown.
            File file2 = new File(new File(path), fileName);
            if (file2.exists()) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.addFlags(1);
                intent.setType("image/png");
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(shareActivity, "org.alvetro.checkwriter", file2));
                try {
                    shareActivity.startActivity(Intent.createChooser(intent, shareActivity.getString(R.string.shareVia)));
                } catch (ActivityNotFoundException e2) {
                    AppUtils.logException(e2, false);
                }
            } else {
                AppUtils.showToast(mainActivity.activity, mainActivity.getString(R.string.shareFailedMessage));
            }
        } else {
            Activity activity = mainActivity.activity;
            AppUtils.showToast(activity, mainActivity.getString(R.string.shareFailedMessage));
        }
    }
}
