package com.hp.fw.rs;

import com.hp.fw.model.FirewallRule;
import com.hp.sdn.fw.api.FirewallService;
import com.hp.sdn.rs.misc.ControllerResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Provides a RESTful web resource for the Firewall REST APIs.
 */
@Component
@Scope("prototype")
@Path("firewall")
public class SDNFirewallResource extends ControllerResource {

  @Autowired
  private FirewallService fwService;


  /**
   * Gets all firewall rules.
   *
   * @return the firewall rules under the "firewall" key
   * @summary Gets the list of firewall rules
   */
  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Map<String, List<FirewallRuleDTO>> getAll() {
    // Copies the rules into a new list before they are converted.
    List<FirewallRule> rules = new ArrayList<>(fwService.findAll());
    return wrapResponse(rules);
  }

  /**
   * Creates a firewall rule.
   *
   * @param firewallRuleDTO firewall rule data transfer object
   * @summary Creates a firewall rule
   */
  @POST
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Map<String, FirewallRuleDTO> create(FirewallRuleDTO firewallRuleDTO) {
    // Any id in the body is passed on to the service unchanged. Parse failures in toEntity reach
    // the caller as exceptions.
    FirewallRule firewallRule = firewallRuleDTO.toEntity();
    firewallRule = fwService.create(firewallRule);
    return wrapResponse(firewallRule);
  }

  /**
   * Deletes a firewall rule.
   *
   * @param uid firewall rule uuid
   * @summary Deletes a firewall rule
   */
  @DELETE
  @Path("{id}")
  @Produces(MediaType.APPLICATION_JSON)
  public void delete(@PathParam("id") String uid) {
    // A malformed id makes UUID.fromString throw before the service is called.
    fwService.delete(UUID.fromString(uid));
  }

  /**
   * Updates a firewall rule.
   *
   * @param firewallRuleDTO firewall rule data transfer object
   * @summary Updates a firewall rule
   */
  @PUT
  @Produces(MediaType.APPLICATION_JSON)
  public Map<String, FirewallRuleDTO> update(FirewallRuleDTO firewallRuleDTO) {
    // The rule to update is identified only by the id inside the body, since this path has no id
    // parameter.
    FirewallRule firewallRule = firewallRuleDTO.toEntity();
    FirewallRule firewallRuleUpdated = fwService.update(firewallRule);
    return wrapResponse(firewallRuleUpdated);
  }



  /**
   * Wraps the single result under the "firewall" key, the same key the list response uses.
   */
  private Map<String, FirewallRuleDTO> wrapResponse(FirewallRule firewallRule) {
    Map<String, FirewallRuleDTO> mapResult = new HashMap<>();
    mapResult.put("firewall", FirewallRuleDTO.fromEntity(firewallRule));
    return mapResult;
  }

  private Map<String, List<FirewallRuleDTO>> wrapResponse(List<FirewallRule> rules) {
    Map<String, List<FirewallRuleDTO>> mapResult = new HashMap<>();
    mapResult.put("firewall", FirewallRuleDTO.fromEntity(rules));
    return mapResult;
  }
}
