/*
 * Holds shared constants: request codes, the server-list download URL and its local file name,
 * intent extra keys, and the VPN status broadcast action.
 */
package com.prirara.fast.third.vpn.utils

object Const {
    const val ADD_FRAME_DATA_CODE = 10262
    const val START_VPN_PROFILE = 70

    // VPN的文件路径
    const val BASE_URL = "http://www.vpngate.net/api/iphone/"
    const val BASE_FILE_NAME = "vpngate.csv"

    const val EXTRA_COUNTRY = "country"
    const val EXTRA_COUNTRY_NAME = "countryName"

    const val BROADCAST_ACTION = "de.blinkt.openvpn.VPN_STATUS"

}
