package com.hp.fw;

import com.hp.fw.rs.DocProvider;
import com.hp.fw.rs.SDNFirewallResource;
import com.hp.sdn.adm.rsdoc.SelfRegisteringRSDocProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;

import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Response;

import org.codehaus.jackson.jaxrs.JacksonJaxbJsonProvider;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Does the controller's part for this module: makes the Spring beans, creates the DocProvider as
 * the component runtime would, and serves the firewall API and the REST docs on the JDK's HTTP
 * server.
 */
@Path("rsdoc/{name}/{file: .+}")
public class FirewallServer {

  public static void main(String[] args) {
    // Reads the system property port, not the arguments; 8080 where it is unset or not a number.
    int port = Integer.getInteger("port", 8080);
    start(port);
    System.out.println("Serving at http://localhost:" + port + "/");
  }

  public static HttpServer start(int port) {
    AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.hp");
    // The object is not kept; it is made before any request so that doc() can find its files.
    new DocProvider();
    // Registers the context's bean, so requests reach the instance Spring made.
    ResourceConfig config = new ResourceConfig(JacksonJaxbJsonProvider.class, FirewallServer.class)
        .register(context.getBean(SDNFirewallResource.class));
    // Port 0 takes a free port, and the server is already running on return.
    return JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + port + "/"), config);
  }

  /**
   * A file of the REST docs registered under the name.
   */
  @GET
  public Response doc(@PathParam("name") String name, @PathParam("file") String file) {
    // file may hold slashes, as with name fw and file com/hp/fw/rs/SDNFirewallResource.html.
    InputStream in = SelfRegisteringRSDocProvider.open(name, file);
    if (in == null) {
      throw new NotFoundException();
    }
    return Response.ok(in, URLConnection.guessContentTypeFromName(file)).build();
  }
}
