// Keeps the name of the stair last reported by a saving page; the PDF footer heading and the default file name come from it.
package app.config;

public final class ReportSender {
    public static final ReportSender instance = new ReportSender();

    private String header = "";

    private ReportSender() {
    }

    public final String getHeader() {
        return this.header;
    }

    public final void send(String name) {
        this.header = name;
    }
}
