/*
 * Carries out link operations by type for the activity it holds: opening web paths, mail composers
 * or the dialer, and returning whether the type was handled.
 */
package net.ixlalor.forums.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixlalor.platform.library.obj.DefUrl;

import io.galvafen.library.common.UIHelper;

import java.util.HashMap;

import net.ixlalor.forums.R;
import net.ixlalor.forums.util.OPUtilsKt;

public class DefLoadOperation implements DefUrl.DefOperate{
    private Activity activity;
    public DefLoadOperation(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(int operateType, String name, String path, HashMap<String, String> params) {
        switch (operateType) {
            // Type 1 takes no action but still returns true.
            case 1:
                break;
            case 2:
                // Paths ending in .swf only show an unsupported-file toast; all other paths open
                // through openUrl.
                if(path.endsWith(".swf")){
                    UIHelper.showToast(activity, R.string.hint_unsupported_file_swf);
                }else {
                    OPUtilsKt.openUrl(activity,path);
                }
                break;
            case 3:
                // The path is parsed into a Uri exactly as given, so it has to carry its own
                // scheme.
                Intent data = new Intent(Intent.ACTION_SENDTO, Uri.parse(path));
                activity.startActivity(data);
                break;
            case 4:
                Intent phone = new Intent(Intent.ACTION_DIAL,Uri.parse(path));  // call
                activity.startActivity(phone);
                break;
            default:
                // Any other type returns false, meaning not handled.
                return false;
        }
        return true;
    }
}
