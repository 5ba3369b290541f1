/*
 * Chooses a random good server from the database.
 */
package com.prirara.fast.third.vpn.utils

import com.prirara.fast.third.vpn.io.utils.PropertiesService
import com.prirara.fast.third.vpn.model.Server

object ServiceUtils {
    fun getRandomServer(): Server? {
        // When country priority is on, the search is limited to the selected country; passing null
        // leaves the country open.
        return if (PropertiesService.getCountryPriority()) {
            dbHelper.getGoodRandomServer(PropertiesService.getSelectedCountry())
        } else dbHelper.getGoodRandomServer(null)
    }
}
