/*
 * Describes an action run on a view: perform gets the view and an ActionBase whose Bundle of
 * arguments is filled through setArguments. The ActionTypeB to ActionTypeH subclasses add no
 * members, so each kind of action differs only by its class.
 */
package com.dalreren.perftest;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.RestrictTo;

public interface AccessibilityAction {
    public static abstract class ActionBase {
        Bundle arguments;

        /**
         * RestrictTo limits callers to the library group; outside code reads the arguments but
         * does not set them.
         */
        @RestrictTo(value = {RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
        public void setArguments(Bundle arguments) {
            this.arguments = arguments;
        }
    }

    public static final class ActionTypeB extends ActionBase {
    }

    public static final class ActionTypeC extends ActionBase {
    }

    public static final class ActionTypeD extends ActionBase {
    }

    public static final class ActionTypeE extends ActionBase {
    }

    public static final class ActionTypeF extends ActionBase {
    }

    public static final class ActionTypeG extends ActionBase {
    }

    public static final class ActionTypeH extends ActionBase {
    }

    boolean perform(View view, ActionBase arguments);
}
