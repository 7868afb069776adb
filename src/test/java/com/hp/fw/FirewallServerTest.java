/*
 * Starts the whole server once for the class and drives the firewall and REST-doc endpoints over
 * HTTP with the JDK client, checking status codes and the JSON that comes back. All tests share
 * one server and its in-memory rule store, and run in no set order. Each test therefore uses its
 * own rule names and looks for its rules by id or name, never by count.
 */
package com.hp.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FirewallServerTest {

  private static HttpServer server;

  @BeforeClass
  public static void startServer() {
    // Port 0 lets the system choose a free port; send reads the real port back from the server's
    // address.
    server = FirewallServer.start(0);
  }

  @AfterClass
  public static void stopServer() {
    server.stop(0);
  }

  private static HttpResponse<String> send(String method, String path, String json) throws Exception {
    URI uri = URI.create("http://localhost:" + server.getAddress().getPort() + "/" + path);
    // GET and DELETE pass null and go out with no body.
    HttpRequest.BodyPublisher body = json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json);
    HttpRequest request = HttpRequest.newBuilder(uri).header("Content-Type", "application/json").method(method, body).build();
    return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
  }

  private static Map<?, ?> rule(String method, String json) throws Exception {
    HttpResponse<String> response = send(method, "firewall", json);
    // The response body is the assertion message, so a failure shows what the server answered.
    assertEquals(response.body(), 200, response.statusCode());
    // A single rule comes back wrapped in an object under the key "firewall".
    return (Map<?, ?>) new ObjectMapper().readValue(response.body(), Map.class).get("firewall");
  }

  private static String create(String name) throws Exception {
    return (String) rule("POST", "{\"name\":\"" + name + "\",\"src\":\"10.0.0.1\",\"protocol\":\"TCP\"}").get("id");
  }

  private static String listed() throws Exception {
    return send("GET", "firewall", null).body();
  }

  @Test
  public void createStoresTheRulesWithIds() throws Exception {
    // The JSON names the mask srcMask, not srcSubnet as in FirewallRule, and the two dates must
    // come back in exactly the text form sent.
    Map<?, ?> udp = rule("POST", "{\"name\":\"dns\",\"srcPort\":\"53\",\"srcMask\":\"255.255.255.0\",\"protocol\":\"UDP\","
        + "\"scheduledInitialDate\":\"03/07/2024 02:05 PM\",\"scheduledFinalDate\":\"12/31/2024 11:59 PM\"}");
    String tcp = create("web");
    // Each create gets its own generated id.
    assertFalse(tcp.equals(udp.get("id")));
    assertEquals("53", udp.get("srcPort"));
    assertEquals("255.255.255.0", udp.get("srcMask"));
    assertEquals("UDP", udp.get("protocol"));
    assertEquals("03/07/2024 02:05 PM", udp.get("scheduledInitialDate"));
    assertEquals("12/31/2024 11:59 PM", udp.get("scheduledFinalDate"));
  }

  @Test
  public void listGivesTheStoredRules() throws Exception {
    String id = create("listed");
    // The list is wrapped the same way, as an array under "firewall".
    assertTrue(listed().startsWith("{\"firewall\":["));
    // Relies on the id being written directly before the name in each rule's JSON.
    assertTrue(listed().contains("\"id\":\"" + id + "\",\"name\":\"listed\""));
  }

  @Test
  public void updateReplacesTheRuleWithTheBodyId() throws Exception {
    String id = create("before");
    assertEquals(id, rule("PUT", "{\"id\":\"" + id + "\",\"name\":\"after\"}").get("id"));
    assertTrue(listed().contains("\"id\":\"" + id + "\",\"name\":\"after\""));
    // The old name must appear nowhere in the list, which holds only because no other test uses a
    // name containing "before".
    assertFalse(listed().contains("before"));
  }

  @Test
  public void deleteRemovesTheRule() throws Exception {
    String id = create("gone");
    assertEquals(204, send("DELETE", "firewall/" + id, null).statusCode());
    assertFalse(listed().contains(id));
  }

  @Test
  public void docsServeTheResourcePage() throws Exception {
    // The doc name is "fw"; the rest of the path, slashes included, matches the {file: .+}
    // template.
    HttpResponse<String> page = send("GET", "rsdoc/fw/com/hp/fw/rs/SDNFirewallResource.html", null);
    assertTrue(page.body().contains("Provides a RESTful web resource for the Firewall REST APIs."));
  }

  @Test
  public void errorsAnswerWithoutStoring() throws Exception {
    // 300 is not a valid octet, so the request fails with 500 and no rule named "bad" is stored.
    assertEquals(500, send("POST", "firewall", "{\"name\":\"bad\",\"src\":\"10.0.0.300\"}").statusCode());
    assertFalse(listed().contains("bad"));
    // An id that is not stored makes FirewallServiceImpl.update throw IllegalArgumentException,
    // which surfaces as 500.
    assertEquals(500, send("PUT", "firewall", "{\"id\":\"" + UUID.randomUUID() + "\"}").statusCode());
    // No doc provider is registered as "none", so open returns null and doc answers 404.
    assertEquals(404, send("GET", "rsdoc/none/index.html", null).statusCode());
  }
}
