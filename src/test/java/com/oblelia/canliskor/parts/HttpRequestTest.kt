/*
 * Runs HttpRequest against a local HTTPS server and checks the query string it sends, the body it
 * decodes and how an error status surfaces. Each test instance starts its own server. The server's
 * SSL context uses one PKCS12 test keystore as both key store and trust store. That context is
 * installed as the default HttpsURLConnection socket factory, so connections that use the default
 * trust the test certificate, and stopServer puts the earlier factory back. Every request URI the
 * server receives is added to seen, so a test can assert exactly what was sent.
 */
package com.oblelia.canliskor.parts

import app.net.HttpRequest
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import network.HttpResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.InetSocketAddress
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Serves HTTPS on 127.0.0.1 with the self-signed certificate (SAN IP:127.0.0.1) in
 * src/test/resources/parts/localhost.p12 (password "changeit"), made once with keytool.
 */
@RunWith(RobolectricTestRunner::class)
class HttpRequestTest {
    private val seen = mutableListOf<String>()
    /**
     * Properties initialise in order, so this captures the factory in use before the server block
     * replaces it, and it must stay declared above server.
     */
    private val savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory()
    /**
     * Port 0 lets the system pick a free port, which base then reads back through server.address.
     */
    private val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        val password = "changeit".toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        HttpRequestTest::class.java.getResourceAsStream("/parts/localhost.p12")!!.use { keyStore.load(it, password) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
        val ssl = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, trust.trustManagers, null) }
        httpsConfigurator = HttpsConfigurator(ssl)
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        createContext("/") { exchange ->
            seen += exchange.requestURI.toString()
            // Only the path /missing answers 404. Every other path gets 200 with a body containing
            // non-ASCII letters, so the decoded text is checked too.
            val (code, body) = if (exchange.requestURI.path == "/missing") 404 to "nope" else 200 to "Merhaba ğüş"
            val bytes = body.toByteArray()
            // The content length must be the byte count, not the character count, because ğ, ü and
            // ş each take two bytes in UTF-8.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val base = "https://127.0.0.1:${server.address.port}"

    @After
    fun stopServer() {
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory)
        server.stop(0)
    }

    @Test
    fun getSendsQueryParametersAndReturnsCodeAndBody() {
        val response = HttpRequest("$base/settings", linkedMapOf("build" to "1.3.2", "q" to "a b")).execute()
        assertEquals(HttpResponse(200, "Merhaba ğüş"), response)
        // The space in "a b" arrives as a plus sign, and the LinkedHashMap keeps build before q in
        // the query.
        assertEquals(listOf("/settings?build=1.3.2&q=a+b"), seen)
    }

    @Test
    fun errorStatusSurfacesAsIOException() {
        assertThrows(IOException::class.java) { HttpRequest("$base/missing", hashMapOf<String, String>()).execute() }
        assertEquals(listOf("/missing"), seen)
    }

    @Test
    fun appendQueryParamsRules() {
        val one = mapOf("k" to "v&w=ü")
        assertEquals("https://h/p", HttpRequest.appendQueryParams("https://h/p", emptyMap<String, String>()))
        assertEquals("https://h/p?k=v%26w%3D%C3%BC", HttpRequest.appendQueryParams("https://h/p", one))
        assertEquals("https://h/p?a=1&k=v%26w%3D%C3%BC", HttpRequest.appendQueryParams("https://h/p?a=1", one))
        // A URL that already ends in an ampersand does not get a second one before the new
        // parameters.
        assertEquals("https://h/p?a=1&k=v%26w%3D%C3%BC", HttpRequest.appendQueryParams("https://h/p?a=1&", one))
    }
}
