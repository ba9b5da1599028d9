// Stand-in for Zendesk support's RequestActivity: only its builder, which holds the custom fields. Not the library.
package zendesk.support.request;

import java.util.List;

import zendesk.commonui.UiConfig;
import zendesk.support.CustomField;

public final class RequestActivity {
    /**
     * Unlike the library's RequestActivity, which is an Android activity, this stub class can
     * never be instantiated or started.
     */
    private RequestActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private List<CustomField> customFields;

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = customFields;
            return this;
        }

        public UiConfig config() {
            return new Config(customFields);
        }
    }

    public static final class Config implements UiConfig {
        public final List<CustomField> customFields;

        Config(List<CustomField> customFields) {
            this.customFields = customFields;
        }
    }
}
