// Stand-in for Firestore's core Transaction and TransactionRunner: the documents a transaction read, and its retried body.
package com.google.firebase.firestore.core

import com.google.android.gms.tasks.Task

class Transaction {
    val readDocuments = ArrayList<Any?>()

    companion object {
        /** A successful lookup's documents join the read set; the task passes through. */
        @JvmStatic
        fun a(transaction: Transaction, task: Task<Any?>): Any? {
            if (task.isSuccessful) transaction.readDocuments.addAll(task.result as List<*>)
            return task
        }
    }
}

class TransactionRunner(private var attemptsRemaining: Int, private val body: Runnable) {
    companion object {
        /** Runs the body once more while attempts remain. */
        @JvmStatic
        fun b(runner: TransactionRunner) {
            if (runner.attemptsRemaining-- > 0) runner.body.run()
        }
    }
}
