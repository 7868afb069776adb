package com.hp.sdn.fw.api;

import com.hp.fw.model.FirewallRule;

import java.util.List;
import java.util.UUID;

/**
 * Keeps the firewall rules.
 */
public interface FirewallService {

  List<FirewallRule> findAll();

  /**
   * Stores the rule under its own id, or under a new one where it has none.
   */
  FirewallRule create(FirewallRule rule);

  /**
   * Replaces the stored rule that has the same id.
   */
  FirewallRule update(FirewallRule rule);

  void delete(UUID id);
}
