// Stand-in for Firebase Realtime Database's Transaction (not served): handler and result of a transaction.
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        final MutableData data;

        private Result(boolean success, MutableData data) {
            this.success = success;
            this.data = data;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * Firebase also has Transaction.abort(); this stub offers only success.
     */
    public static Result success(MutableData resultData) {
        return new Result(true, resultData);
    }
}
