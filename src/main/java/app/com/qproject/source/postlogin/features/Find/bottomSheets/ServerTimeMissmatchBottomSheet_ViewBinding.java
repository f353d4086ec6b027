/*
 * Assigns the sheet's two Button fields from the inflated view by the ids no and yes. The lookup
 * fails if either view is missing or is not a Button. unbind sets the fields back to null.
 */
package app.com.qproject.source.postlogin.features.Find.bottomSheets;

import android.view.View;
import android.widget.Button;

import app.com.qproject.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServerTimeMissmatchBottomSheet_ViewBinding implements Unbinder {
    private ServerTimeMissmatchBottomSheet target;

    public ServerTimeMissmatchBottomSheet_ViewBinding(ServerTimeMissmatchBottomSheet target, View source) {
        this.target = target;

        target.mCancel = Utils.findRequiredViewAsType(source, R.id.no, "field 'mCancel'", Button.class);
        target.mGoToSettings = Utils.findRequiredViewAsType(source, R.id.yes, "field 'mGoToSettings'", Button.class);
    }

    @Override
    public void unbind() {
        ServerTimeMissmatchBottomSheet target = this.target;
        // A second unbind throws, because target is cleared before the fields are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancel = null;
        target.mGoToSettings = null;
    }
}
