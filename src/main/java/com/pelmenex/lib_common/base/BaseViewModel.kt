package com.pelmenex.lib_common.base

import androidx.lifecycle.ViewModel
import com.uber.autodispose.ScopeProvider
import io.reactivex.CompletableSource
import io.reactivex.subjects.CompletableSubject

/** A ViewModel that is also a scope: what is bound to it with AutoDispose ends when it is cleared. */
open class BaseViewModel : ViewModel(), ScopeProvider {
    private val cleared = CompletableSubject.create()

    override fun requestScope(): CompletableSource = cleared

    override fun onCleared() {
        cleared.onComplete()
    }
}
