// Stand-in for Google Fit (play-services-fitness): the data types and access an app asks Fit for.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The sign-in extension for Fit: each data type asked for, read or write, implies the OAuth scope
 * of its category.
 */
public class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;
    private final Set<String> scopes;

    private FitnessOptions(Set<String> scopes) {
        this.scopes = scopes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        List<Scope> list = new ArrayList<>();
        for (String s : scopes) {
            list.add(new Scope(s));
        }
        return list;
    }

    public static class Builder {
        private final Set<String> scopes = new LinkedHashSet<>();

        private static String scope(String category, int access) {
            // Any access value other than ACCESS_WRITE gives the read scope here, whereas the
            // library's builder rejects values that are neither ACCESS_READ nor ACCESS_WRITE.
            return "https://www.googleapis.com/auth/fitness." + category + (access == ACCESS_WRITE ? ".write" : ".read");
        }

        public Builder addDataType(DataType type, int access) {
            scopes.add(scope(type.getCategory(), access));
            return this;
        }

        public Builder accessSleepSessions(int access) {
            scopes.add(scope("sleep", access));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopes);
        }
    }
}
