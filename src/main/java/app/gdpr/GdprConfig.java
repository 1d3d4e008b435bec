/*
 * Holder of the consent dialog's texts with no logic: strings start null and forceLtrTitle starts
 * false.
 */
package app.gdpr;

/**
 * Texts of the privacy consent dialog. A null or empty field leaves the dialog's own string
 * resource in place (see PrivacyDialogFragment.createDialog).
 */
public class GdprConfig {
    public String title;
    public String content;
    public String acceptText;
    public String cancelText;
    public String announcement;
    public String firstLink;
    public String secondLink;
    public boolean forceLtrTitle;
}
