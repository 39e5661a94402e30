// Stand-in for Google Fit's com.google.android.gms.fitness.request.SessionInsertRequest.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.Session;
import java.util.concurrent.TimeUnit;

public class SessionInsertRequest {
    private final Session session;

    private SessionInsertRequest(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    public static class Builder {
        private Session session;

        public Builder() {
        }

        public Builder setSession(Session session) {
            this.session = session;
            return this;
        }

        public SessionInsertRequest build() {
            if (session == null) {
                throw new IllegalStateException("Must specify a valid session.");
            }
            if (session.getEndTime(TimeUnit.MILLISECONDS) == 0L) {
                throw new IllegalStateException("Must specify a valid end time, cannot insert a continuing session.");
            }
            return new SessionInsertRequest(session);
        }
    }
}
