// Stand-in for Google Sign-In's GoogleSignInOptions with its Builder.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.HashSet;
import java.util.Set;

public class GoogleSignInOptions {
    private final Set<Scope> scopes;

    GoogleSignInOptions(Set<Scope> scopes) {
        this.scopes = scopes;
    }

    public static final class Builder {
        private final Set<Scope> scopes = new HashSet<>();

        public Builder() {
        }

        /**
         * A repeated extension type is merged here, while Google Sign-In throws instead.
         */
        public Builder addExtension(GoogleSignInOptionsExtension extension) {
            scopes.addAll(extension.getImpliedScopes());
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(new HashSet<>(scopes));
        }
    }
}
