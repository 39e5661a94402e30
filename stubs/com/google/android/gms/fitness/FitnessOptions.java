// Stand-in for Google Fit's com.google.android.gms.fitness.FitnessOptions: the data types asked for
// and the OAuth scopes they imply.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final Set<Scope> impliedScopes;

    private FitnessOptions(Set<Scope> impliedScopes) {
        this.impliedScopes = impliedScopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return new ArrayList<>(impliedScopes);
    }

    public static final class Builder {
        private final Set<Scope> scopes = new LinkedHashSet<>();

        private Builder() {
        }

        public Builder addDataType(DataType dataType, int accessType) {
            if (accessType != ACCESS_READ && accessType != ACCESS_WRITE) {
                throw new IllegalArgumentException("valid access types are FitnessOptions.ACCESS_READ or FitnessOptions.ACCESS_WRITE");
            }
            scopes.add(new Scope(accessType == ACCESS_READ ? dataType.readScope : dataType.writeScope));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new LinkedHashSet<>(scopes));
        }
    }
}
