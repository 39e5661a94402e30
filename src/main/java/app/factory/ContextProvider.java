package app.factory;

import android.content.Context;

import core.AppContextSupplier;
import core.ChallengeDao;
import core.DatabaseModule;
import core.ExerciseDao;

import inject.Provider;

// DI factory storing references to injection dependencies
public final class ContextProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final int kind;

    @Override
    public final Object get() {
        // Kind picks the product: 0 MyChallenge, 1 ExerciseDao, 2 ChallengeDao, anything else
        // DatabaseModule.create. Kind 0 needs a ContextSupplier and the others an
        // AppContextSupplier, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return new MyChallenge(((ContextSupplier)this.contextProvider).getContext());
            case 1:
                return new ExerciseDao(((AppContextSupplier)this.contextProvider).getContext());
            case 2:
                return new ChallengeDao(((AppContextSupplier)this.contextProvider).getContext());
            default:
                return DatabaseModule.create(((AppContextSupplier)this.contextProvider).getContext());
        }
    }

    public ContextProvider(final Provider contextProvider, final int kind) {
        this.kind = kind;
        switch (this.kind) {
            default:
                this.contextProvider = contextProvider;
                break;
        }
    }
}
