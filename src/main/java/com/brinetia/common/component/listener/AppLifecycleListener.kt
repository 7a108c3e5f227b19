/*
 * Runs registered callbacks when the observed lifecycle hits ON_START or ON_STOP. The lists live
 * in the companion, so every instance runs the same actions, in the order they were added.
 */
package com.brinetia.common.component.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleListener: LifecycleObserver{

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground(){
        for(action in foregroundActions ) action()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground(){
        for(action in backgroundActions ) action()
    }

    companion object{
        val foregroundActions = ArrayList<() -> Unit>()
        val backgroundActions = ArrayList<() -> Unit>()
    }
}
