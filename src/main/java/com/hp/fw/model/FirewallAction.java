/*
 * The two values a FirewallRule's action field can take.
 */
package com.hp.fw.model;

public enum FirewallAction {
  ALLOW, DENY
}
