// Stand-in for Google Fit's com.google.android.gms.fitness.SessionsClient: an inserted session is
// kept in memory (for the whole process) when the account may write activity data.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class SessionsClient {
    private static final List<Session> insertedSessions = new ArrayList<>();

    private final GoogleSignInAccount account;

    SessionsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertSession(SessionInsertRequest request) {
        if (!account.getGrantedScopes().contains(new Scope(DataType.TYPE_ACTIVITY_SEGMENT.writeScope))) {
            return Tasks.forException(new SecurityException("The account may not write activity data."));
        }
        synchronized (insertedSessions) {
            insertedSessions.add(request.getSession());
        }
        // The task is already complete here, unlike Google Fit, where it finishes only after the
        // server answers.
        return Tasks.forResult(null);
    }

    /** The sessions inserted so far in this process. */
    public static List<Session> getInsertedSessions() {
        synchronized (insertedSessions) {
            return new ArrayList<>(insertedSessions);
        }
    }
}
