// Stand-in for Zendesk's UiConfig: a screen's settings. Not the library.
package zendesk.commonui;

public interface UiConfig {
}
