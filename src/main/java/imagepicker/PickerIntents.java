package imagepicker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import pl.aprilapps.easyphotopicker.ChooserType;

/**
 * The intents the picker starts: camera, gallery, documents, and a chooser over them.
 */
public final class PickerIntents {
    private PickerIntents() {
    }

    public static Intent createCameraIntent(Context context, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        grantToHandlers(context, intent, output);
        return intent;
    }

    public static Intent createGalleryIntent(boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    public static Intent createDocumentsIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }

    /** A chooser over the gallery or documents, with the camera offered as an extra intent. */
    public static Intent createChooserIntent(Context context, String title, ChooserType type, Uri cameraOutput, boolean allowMultiple) {
        Intent pick = type == ChooserType.CAMERA_AND_DOCUMENTS ? createDocumentsIntent() : createGalleryIntent(allowMultiple);
        Intent chooser = Intent.createChooser(pick, title);
        List<Intent> extra = new ArrayList<>();
        extra.add(createCameraIntent(context, cameraOutput));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extra.toArray(new Intent[0]));
        return chooser;
    }

    private static void grantToHandlers(Context context, Intent intent, Uri uri) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : handlers) {
            context.grantUriPermission(info.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
