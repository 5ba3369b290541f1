/*
 * Declares a class with no members or behavior.
 */
package com.prirara.fast.third.vpn.utils

class Stopwatch
