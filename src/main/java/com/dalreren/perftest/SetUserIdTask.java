/*
 * Holds a user id to be forwarded later; execute sends it, with the timestamp inherited from
 * ActivityEventTask, to the session's service.
 */
package com.dalreren.perftest;

import android.os.RemoteException;

import java.util.Objects;

final class SetUserIdTask extends ActivityEventTask {
   final ActivityEventSink accountSession;
   final String userId;

   SetUserIdTask(ActivityEventSink accountSession, String userId) {
      super(accountSession, true);
      this.userId = userId;
      Objects.requireNonNull(accountSession);
      this.accountSession = accountSession;
   }

   @Override
   final void execute() throws RemoteException {
      // The result of getService goes through ExceptionWrapper.checkNotNull before setUserId is
      // called on it, and a RemoteException from that call is passed to the caller.
      ExceptionWrapper.checkNotNull(this.accountSession.getService()).setUserId(this.userId, this.timestamp);
   }
}
