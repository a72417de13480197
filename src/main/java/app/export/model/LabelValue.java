/*
 * Holds a title string and a value string that are set in the constructor and never change
 * afterwards.
 */
package app.export.model;

public final class LabelValue {

    private final String title;

    private final String value;

    public LabelValue(String titleObj, String valueObj) {
        this.title = titleObj;
        this.value = valueObj;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }
}
