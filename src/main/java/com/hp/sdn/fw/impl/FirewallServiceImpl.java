/*
 * Keeps rules in a LinkedHashMap keyed by id, so findAll lists them in the order their ids were
 * first stored. Every method synchronizes on the one service instance, so concurrent requests
 * never see the map partly changed.
 */
package com.hp.sdn.fw.impl;

import com.hp.fw.model.FirewallRule;
import com.hp.sdn.fw.api.FirewallService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.stereotype.Service;

/**
 * Keeps the firewall rules in memory, in the order they were created.
 */
@Service
public class FirewallServiceImpl implements FirewallService {

  private final Map<UUID, FirewallRule> rules = new LinkedHashMap<>();

  @Override
  public synchronized List<FirewallRule> findAll() {
    // Returns a copy, so callers can iterate or change the list after the lock is released without
    // touching the map.
    return new ArrayList<>(rules.values());
  }

  @Override
  public synchronized FirewallRule create(FirewallRule rule) {
    if (rule.getId() == null) {
      rule.setId(UUID.randomUUID());
    }
    // A rule that arrives with an id already stored replaces that rule, and LinkedHashMap keeps
    // the earlier position.
    rules.put(rule.getId(), rule);
    return rule;
  }

  @Override
  public synchronized FirewallRule update(FirewallRule rule) {
    // An unknown id is rejected rather than added; a null id fails here too, since create never
    // stores a null key.
    if (!rules.containsKey(rule.getId())) {
      throw new IllegalArgumentException("No firewall rule with id " + rule.getId());
    }
    rules.put(rule.getId(), rule);
    return rule;
  }

  @Override
  public synchronized void delete(UUID id) {
    // Removing an id that is not stored does nothing and raises no error.
    rules.remove(id);
  }
}
