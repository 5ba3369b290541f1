/*
 * Unit-tests the data rules behind the screens: parsing CSV lines into the server table, grading
 * quality, choosing servers, storing city lookups, Base64, the byRate gauge mapping, icon names
 * and preference defaults. Every test starts from the fixture list that loadServers loads, and
 * some then clear the table or mark servers inactive. Inserts, marking a server inactive and the
 * random or similar picks all go through dbHelper, so each assertion reads back what the earlier
 * calls stored.
 */
package com.prirara.fast.third.vpn

import android.preference.PreferenceManager
import com.prirara.fast.third.vpn.base.BaseApplication
import com.prirara.fast.third.vpn.io.encoders.Base64
import com.prirara.fast.third.vpn.io.utils.PropertiesService
import com.prirara.fast.third.vpn.model.Server
import com.prirara.fast.third.vpn.utils.ConnectionQuality
import com.prirara.fast.third.vpn.utils.app
import com.prirara.fast.third.vpn.utils.byRate
import com.prirara.fast.third.vpn.utils.dbHelper
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Reloads the fixture before each test so clears and setInactive calls do not carry over.
     */
    @Before
    fun reset() = loadServers()

    /**
     * Keys a country's servers by host name; a repeated host keeps only its last row.
     */
    private fun byHost(code: String) = dbHelper.getServersByCountryCode(code).associateBy { it.hostName }

    @Test
    fun parsesCsvLinesAndSkipsShortOnes() {
        // Countries come back once each, in this order, and short fixture lines leave no row
        // behind.
        assertEquals(listOf("Japan", "Korea Republic of", "United States"), dbHelper.getUniqueCountries().map { it.countryLong })
        assertEquals(listOf("public-vpn-101", "public-vpn-102", "public-vpn-103"), dbHelper.getServersByCountryCode("JP").map { it.hostName })
        val kr = dbHelper.getServersByCountryCode("KR").single()
        // The config column is Base64 text whose decoded form holds the OpenVPN remote line for
        // the row's IP.
        assertEquals(listOf("198.51.100.20", "Korea Republic of", "KR", 0), listOf(kr.ip, kr.countryLong, kr.countryShort, kr.type))
        assertTrue(String(Base64.decode(kr.configData)).contains("remote 198.51.100.20 1194"))
    }

    @Test
    fun qualityFromPingAndSpeed() {
        dbHelper.clearTable()
        // Each host gets the given ping and speed, so the grades show the bounds: 50 ms with
        // 10,000,000 gives 3, one ms more or one unit less gives 2, 150 with 1,000,000 still gives
        // 2, and 151, 999,999 or a "-" ping give 1 whatever the speed.
        listOf("50,10000000", "51,10000000", "50,9999999", "150,1000000", "151,1000000", "150,999999", "-,99999999")
            .forEachIndexed { i, ps -> dbHelper.putLine("h$i,10.0.0.$i,0,$ps,Testland,TL,0,0,0,0,x,op,,Y29uZg==", 1) }
        val q = byHost("TL")
        assertEquals(listOf(3, 2, 2, 2, 1, 1, 1), (0..6).map { q["h$it"]!!.quality })
    }

    @Test
    fun picksBestActiveServers() {
        // Over 40 draws only the two quality-3 servers ever appear, so lower grades are not chosen
        // while a best one is active.
        val best = (1..40).map { dbHelper.getGoodRandomServer(null).hostName }.toSet()
        assertEquals(setOf("public-vpn-101", "kr-vpn-201"), best)
        assertEquals("public-vpn-101", dbHelper.getGoodRandomServer("Japan").hostName)
        // An unknown country yields null, not a server from elsewhere.
        assertNull(dbHelper.getGoodRandomServer("Nowhere"))
        // Deactivates public-vpn-101 by its IP, so the next best picks move to kr-vpn-201 overall
        // and public-vpn-102 in Japan.
        dbHelper.setInactive("203.0.113.10")
        assertEquals("kr-vpn-201", dbHelper.getGoodRandomServer(null).hostName)
        assertEquals("public-vpn-102", dbHelper.getGoodRandomServer("Japan").hostName)
        // With 101 inactive and the given address excluded, 103 is what remains in Japan.
        assertEquals("public-vpn-103", dbHelper.getSimilarServer("Japan", "203.0.113.11").hostName)
        // The single US server is the excluded one, so no similar server exists and null comes
        // back.
        assertNull(dbHelper.getSimilarServer("United States", "198.51.100.30"))
    }

    @Test
    fun setIpInfoStoresSuccessfulCities() {
        val servers: List<Server> = dbHelper.getServersByCountryCode("JP")
        val answer = """[{"status":"success","query":"203.0.113.10","city":"Tokyo"},{"status":"fail","query":"203.0.113.11"}]"""
        // Returns false when no entry reports success, and true once at least one does.
        assertFalse(dbHelper.setIpInfo(JSONArray("""[{"status":"fail","query":"203.0.113.12"}]"""), servers))
        assertTrue(dbHelper.setIpInfo(JSONArray(answer), servers))
        // The successful city is written both to the passed objects and to the table, and failed
        // entries keep null.
        assertEquals(listOf("Tokyo", null, null), servers.map { it.city })
        assertEquals(listOf("Tokyo", null, null), dbHelper.getServersByCountryCode("JP").map { it.city })
    }

    @Test
    fun base64RoundTripPaddingAndWhitespace() {
        val samples = listOf("", "a", "ab", "abc", "abcd")
        // Padding follows input length mod 3: one byte gives two "=", two bytes give one, three
        // give none.
        assertEquals(listOf("", "YQ==", "YWI=", "YWJj", "YWJjZA=="), samples.map { String(Base64.encode(it.toByteArray())) })
        val all = ByteArray(256) { it.toByte() }
        // Encoding every byte value must match the JDK encoder, and decoding must round-trip it.
        assertEquals(java.util.Base64.getEncoder().encodeToString(all), String(Base64.encode(all)))
        assertTrue(all.contentEquals(Base64.decode(Base64.encode(all))))
        // Spaces, CR, LF and tabs inside the input are skipped when decoding.
        assertEquals("abcd", String(Base64.decode(" YW\r\nJj\tZA==\n")))
    }

    @Test
    fun byRatePiecesAndJoins() {
        val rates = listOf(0.5, 1.0, 5.5, 10.0, 20.0, 30.0, 40.0, 50.0, 75.0, 100.0, 100.5)
        // Piecewise linear with joins at 1, 10, 30, 50 and 100: 5.5 lies halfway between 1 (30)
        // and 10 (90), giving 60, and rates above 100 drop to 0.
        assertEquals(listOf(15, 30, 60, 90, 120, 150, 165, 180, 210, 240, 0), rates.map { it.byRate() })
    }

    @Test
    fun connectIconNamesExistingDrawables() {
        val names = (1..3).map { ConnectionQuality.getConnectIcon(it) }
        assertEquals(listOf("ic_connect_bad", "ic_connect_good", "ic_connect_excellent"), names)
        // getIdentifier returns 0 for a missing resource, so each name must resolve to a real
        // drawable.
        names.forEach { assertNotEquals(0, app.resources.getIdentifier(it, "drawable", app.packageName)) }
    }

    @Test
    fun propertiesDefaultsAndStoredValues() {
        val read = { listOf(PropertiesService.getSelectedCountry(), PropertiesService.getCountryPriority(), PropertiesService.getConnectOnStart(),
            PropertiesService.getAutomaticSwitching(), PropertiesService.getAutomaticSwitchingSeconds()) }
        // Without stored values: no country, priority and connect-on-start off, automatic
        // switching on, 30 seconds.
        assertEquals(listOf(null, false, false, true, 30L), read())
        @Suppress("DEPRECATION") PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit()
            .putString("selectedCountry", "Japan").putBoolean("countryPriority", true).putBoolean("connectOnStart", true)
            .putBoolean("automaticSwitching", false).putString("automaticSwitchingSeconds", "10").commit()
        // The interval is stored as the string "10" and read back as the Long 10.
        assertEquals(listOf("Japan", true, true, false, 10L), read())
    }
}
