package com.prirara.fast.third.vpn.utils

import android.os.SystemClock

class Stopwatch {
    val startTime = SystemClock.elapsedRealtime()
}
