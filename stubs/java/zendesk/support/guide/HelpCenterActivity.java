// Stand-in for Zendesk support's HelpCenterActivity: starts the host's help-centre screen with the request's custom fields as extras. Not the library.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import zendesk.commonui.UiConfig;
import zendesk.support.CustomField;
import zendesk.support.request.RequestActivity;

public final class HelpCenterActivity {
    public static final String ACTION_HELP_CENTER = "zendesk.support.guide.HELP_CENTER";
    /** Each custom field is an extra named this prefix plus the field id. */
    public static final String EXTRA_CUSTOM_FIELD_PREFIX = "custom_field_";

    private HelpCenterActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public void show(Context context, UiConfig... configs) {
            Intent intent = new Intent(ACTION_HELP_CENTER);
            for (UiConfig config : configs) {
                for (CustomField field : ((RequestActivity.Config) config).customFields) {
                    intent.putExtra(EXTRA_CUSTOM_FIELD_PREFIX + field.getId(), field.getValue());
                }
            }
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
