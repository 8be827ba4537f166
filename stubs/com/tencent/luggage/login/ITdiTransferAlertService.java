// Stand-in for the runtime host's alert service parameters.
package com.tencent.luggage.login;

public interface ITdiTransferAlertService {
    class AlertParams {
        public final String title;
        public final String content;

        public AlertParams(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }
}
