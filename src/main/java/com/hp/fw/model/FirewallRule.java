/*
 * Holds one firewall rule as a mutable bean: Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString over all sixteen fields. The explicit constructor sets fourteen of
 * them, and the schedule dates are set through their setters. Because a constructor is written
 * out, Lombok adds no other, so every rule is built through that constructor.
 */
package com.hp.fw.model;

import com.hp.util.ip.IpAddress;
import com.hp.util.ip.SubnetMask;
import com.hp.util.ip.TcpUdpPort;

import java.util.Date;
import java.util.UUID;

import lombok.Data;

@Data
public class FirewallRule {

  /**
   * Null until FirewallServiceImpl.create gives the rule a random UUID; the service keys its map
   * on this value.
   */
  private UUID id;
  private String name;
  private IpAddress src;
  private TcpUdpPort srcPort;
  private SubnetMask srcSubnet;
  private IpAddress dst;
  private TcpUdpPort dstPort;
  private SubnetMask dstSubnet;
  private Protocol protocol;
  private FirewallAction action;
  private String appId;
  /**
   * Boxed types, so each of these three may be null; FirewallRuleDTOTest shows a blank VLAN string
   * arriving here as null.
   */
  private Boolean bidirectional;
  private Integer vlanId;
  private Boolean disabled;
  /**
   * Both dates stay null unless set after construction; FirewallRuleDTOTest checks that toEntity
   * carries them over.
   */
  private Date scheduledInitialDate;
  private Date scheduledFinalDate;

  /**
   * All but the two schedule dates, which are set afterwards.
   */
  public FirewallRule(UUID id, String name, IpAddress src, TcpUdpPort srcPort, SubnetMask srcSubnet,
      IpAddress dst, TcpUdpPort dstPort, SubnetMask dstSubnet, Protocol protocol,
      FirewallAction action, String appId, Boolean bidirectional, Integer vlanId, Boolean disabled) {
    this.id = id;
    this.name = name;
    this.src = src;
    this.srcPort = srcPort;
    this.srcSubnet = srcSubnet;
    this.dst = dst;
    this.dstPort = dstPort;
    this.dstSubnet = dstSubnet;
    this.protocol = protocol;
    this.action = action;
    this.appId = appId;
    this.bidirectional = bidirectional;
    this.vlanId = vlanId;
    this.disabled = disabled;
  }
}
