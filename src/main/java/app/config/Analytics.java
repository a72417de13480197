// Reporting entry point of the saving pages; ReportSender here reaches the one app.config.ReportSender.
package app.config;

public final class Analytics {

    private Analytics() {
    }

    public static final class ReportSender {

        private ReportSender() {
        }

        public static final void send(String name) {
            app.config.ReportSender.instance.send(name);
        }

        public static final String getDefaultFileName() {
            return app.config.ReportSender.instance.getHeader();
        }
    }
}
