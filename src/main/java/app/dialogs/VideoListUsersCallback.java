/*
 * A one-argument function that ignores a null Users result and always returns Unit. An argument
 * that is not a Users instance fails the cast with a ClassCastException.
 */
package app.dialogs;

import com.drabevik.nsvolleyscoutpro.myModels.Users;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Calls the fragment's onAgree action once a Users value arrives.
 */
public final class VideoListUsersCallback extends Lambda implements Function1 {
    public final AgreementDialog fragment;

    public VideoListUsersCallback(AgreementDialog fragment) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object users) {
        Users u = (Users)users;
        if (u!=null) {
            fragment.onAgree.invoke();
        }
        return Unit.INSTANCE;
    }
}
