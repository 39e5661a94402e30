package app.factory;

import android.content.Context;

import core.ExerciseRepository;
import core.ExerciseItemClickListener;

import inject.Providers;
import inject.Provider;

// DI factory storing references to injection dependencies
public final class ServiceFactory implements Provider {
    public final Provider<MyChallenge> secondProvider;
    public final int kind;
    public final Provider<Context> contextProvider;

    @Override
    public final Object get() {
        // Kind 0 builds a ChallengeManager and needs contextProvider to be a ContextSupplier, or
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return new ChallengeManager(((ContextSupplier)this.contextProvider).getContext(), this.secondProvider.get());
            default:
                // Any other kind casts the context value to ExerciseItemClickListener and passes
                // the second dependency wrapped by Providers.lazy.
                return new ExerciseRepository((ExerciseItemClickListener) contextProvider.get(), Providers.lazy(secondProvider));
        }
    }

    public ServiceFactory(final Provider contextProvider, final Provider secondProvider, final int kind) {
        this.kind = kind;
        switch (this.kind) {
            default:
                this.contextProvider = contextProvider;
                this.secondProvider = secondProvider;
                break;
        }
    }
}
