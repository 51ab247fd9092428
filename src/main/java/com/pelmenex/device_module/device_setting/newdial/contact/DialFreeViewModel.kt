/*
 * Holds three RxJava BehaviorSubjects that the editor's code pushes values into and observes. Each
 * one replays its latest value to a new subscriber, so a screen that subscribes late still gets
 * the current state.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import androidx.lifecycle.ViewModel
import com.pelmenex.device_module.device_setting.newdial.data.DialFreeBgData
import com.pelmenex.device_module.device_setting.newdial.data.DialFreeData
import com.pelmenex.device_module.device_setting.newdial.data.DialProgressData
import io.reactivex.subjects.BehaviorSubject

/** What the free dial editor shows: its initial choices, the preview, and the install progress. */
class DialFreeViewModel : ViewModel() {
    val dialInitSubject: BehaviorSubject<DialFreeBgData> = BehaviorSubject.create()
    val dialSubject: BehaviorSubject<DialFreeData> = BehaviorSubject.create()
    val progressSubject: BehaviorSubject<DialProgressData> = BehaviorSubject.create()
}
