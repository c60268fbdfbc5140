/*
 * Shares and saves media files. saveToShareCache writes bytes into a share folder under the app
 * cache; shareToStory and shareWithChooser then expose that file through a FileProvider content
 * URI and start an activity. saveToGallery copies a file into public media, through MediaStore
 * from API 29 or by a public-directory copy and scan broadcast before that. mimeTypeOf sets intent
 * types and the gallery collection.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;

public abstract class ShareUtilsKt {

    /**
     * The FileProvider authority is the package name plus ".share", so a provider with that
     * authority must be declared and the file must lie in its paths, or getUriForFile throws
     * IllegalArgumentException. In interactive mode the URI travels as an extra with a fixed PNG
     * type and two colour extras; otherwise it becomes the intent data, typed from the file name.
     */
    public static void shareToStory(Activity activity, File file, boolean asInteractive,
                                    String sourceApplication, String topBackground, String bottomBackground) {
        Uri uri = FileProvider.getUriForFile(
                activity, activity.getPackageName() + ".share", file);
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        intent.putExtra("source_application", sourceApplication);
        if (asInteractive) {
            intent.setType("image/png");
            intent.putExtra("interactive_asset_uri", uri);
            intent.putExtra("top_background_color", topBackground);
            intent.putExtra("bottom_background_color", bottomBackground);
        } else {
            intent.setDataAndType(uri, mimeTypeOf(file));
        }
        // The read flag lets the receiver read the content URI; the explicit grant covers the fixed
        // target package.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage("com.instagram.android");
        activity.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Anything other than png or mp4, including no extension, gives image/jpeg. equals is
     * case-sensitive, so an extension returned as PNG also gives image/jpeg, while clip.mp4 gives
     * video/mp4.
     */
    public static String mimeTypeOf(File file) {
        String extension = (FileNames.extension(file));
        if (extension.equals("png")) {
            return "image/png";
        }
        if (extension.equals("mp4")) {
            return "video/mp4";
        }
        return "image/jpeg";
    }

    public static File saveToShareCache(Context context, byte[] bytes, String name, boolean keepPng) throws IOException {
        // Each call first empties the share folder, so a file returned by an earlier call is
        // deleted. If the path is not a directory, listFiles gives null and nothing is removed.
        File file = new File(context.getCacheDir(), "share");
        file.mkdirs();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File oldFile : listFiles) {
                oldFile.delete();
            }
        }
        // keepPng writes the bytes unchanged under a .png name; otherwise they are decoded
        // and re-encoded as JPEG at quality 92.
        if (keepPng) {
            File file2 = new File(file, name.concat(".png"));
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            // If the write throws, the stream and the error go to CloseHelper.closeFinally before
            // the error propagates; on success the stream is closed right after the block.
            try {
                fileOutputStream.write(bytes);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseHelper.closeFinally(fileOutputStream, th);
                }
            }
            fileOutputStream.close();
            return file2;
        }
        // BitmapFactory returns null for bytes it cannot decode, and the output always gets a .jpg
        // name whatever the input format was.
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        File file3 = new File(file, name.concat(".jpg"));
        FileOutputStream fileOutputStream2 = new FileOutputStream(file3);
        try {
            decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 92, fileOutputStream2);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseHelper.closeFinally(fileOutputStream2, th);
            }
        }
        fileOutputStream2.close();
        return file3;
    }

    public static String saveToGallery(Context context, File file) throws IOException {
        String dir;
        String mimeType = mimeTypeOf(file);
        // Only video/ types go to Movies and the video collection, which with mimeTypeOf means
        // .mp4 files only; everything else goes to Pictures.
        boolean isVideo = StringUtils.startsWith(mimeType, "video/", false);
        if (isVideo) {
            dir = Environment.DIRECTORY_MOVIES;
        } else {
            dir = Environment.DIRECTORY_PICTURES;
        }
        // From API 29 the file is inserted into MediaStore in a fixed subfolder of Movies or
        // Pictures. It stays pending while the bytes are copied, the flag is then cleared, and the
        // content URI string is returned.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", file.getName());
            contentValues.put("mime_type", mimeType);
            contentValues.put("relative_path", dir + "/Example Club");
            contentValues.put("is_pending", 1);
            ContentResolver resolver = context.getContentResolver();
            Uri insert = resolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (insert == null) {
                // When the insert is refused, Check.fail reports it, and the null return is
                // reached only if that call comes back.
                Check.fail("The gallery refused the file");
                return null;
            }
            OutputStream openOutputStream = resolver.openOutputStream(insert);
            // openOutputStream may return null, and getClass turns that into a
            // NullPointerException before any copy starts.
            openOutputStream.getClass();
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    StreamCopier.copy(fileInputStream, openOutputStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseHelper.closeFinally(fileInputStream, th);
                    }
                }
                fileInputStream.close();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseHelper.closeFinally(openOutputStream, th);
                    // A failed copy deletes the pending entry instead of leaving it empty.
                    resolver.delete(insert, null, null);
                }
            }
            openOutputStream.close();
            // The values are cleared first, so the update changes only is_pending and leaves the
            // name, type and path as inserted.
            contentValues.clear();
            contentValues.put("is_pending", 0);
            resolver.update(insert, contentValues, null, null);
            insert.getClass();
            return insert.toString();
        }
        // Before API 29 the file is copied into a fixed subfolder of the public Movies or Pictures
        // directory, replacing a file of the same name, and a file URI string is returned.
        File file2 = new File(Environment.getExternalStoragePublicDirectory(dir), "Example Club");
        file2.mkdirs();
        File file3 = new File(file2, file.getName());
        if (file.exists()) {
            // A target that exists and cannot be deleted stops the copy with
            // FileAlreadyExistsException.
            if (file3.exists() && !file3.delete()) {
                throw new FileAlreadyExistsException(file, file3, "Tried to overwrite the destination, but failed to delete it.");
            }
            if (file.isDirectory()) {
                if (!file3.mkdirs()) {
                    throw new FileSystemException(file, file3, "Failed to create target directory.");
                }
            } else {
                File parentFile = file3.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileInputStream fileInputStream2 = new FileInputStream(file);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file3);
                    try {
                        StreamCopier.copy(fileInputStream2, fileOutputStream);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseHelper.closeFinally(fileOutputStream, th);
                        }
                    }
                    fileOutputStream.close();
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseHelper.closeFinally(fileInputStream2, th);
                    }
                }
                fileInputStream2.close();
            }
            // The broadcast asks the media scanner to index the new file so it appears in the
            // gallery.
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file3)));
            Uri fromFile = Uri.fromFile(file3);
            fromFile.getClass();
            return fromFile.toString();
        }
        // A missing source ends here with NoSuchFileException, after the public subfolder has
        // already been created.
        throw new NoSuchFileException(file, null, "The source file doesn't exist.");
    }

    /**
     * Same ".share" authority as shareToStory; the read flag gives the chosen app read access to
     * the URI.
     */
    public static void shareWithChooser(Activity activity, File file, String title) {
        Uri uri = FileProvider.getUriForFile(
                activity, activity.getPackageName() + ".share", file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType(mimeTypeOf(file));
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // createChooser wraps the SEND intent so a picker with the given title is shown; unlike
        // shareToStory, no grantUriPermission call is made.
        activity.startActivity(Intent.createChooser(intent, title));
    }


}
