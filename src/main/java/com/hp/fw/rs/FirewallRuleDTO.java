/*
 * Converts firewall rules between a JAXB-mapped transfer shape and the FirewallRule model. In that
 * shape, addresses, masks, ports, protocol and VLAN are held as plain strings. toEntity parses
 * each string, treating null or empty as absent, and builds the entity with a fixed app id.
 * fromEntity goes the other way and writes absent values as empty strings, so that a rule can be
 * sent back through toEntity.
 */
package com.hp.fw.rs;

import com.hp.fw.model.FirewallAction;
import com.hp.fw.model.FirewallRule;
import com.hp.fw.model.Protocol;
import com.hp.fw.rs.adapters.DateTimeAdapter;
import com.hp.util.StringUtils;
import com.hp.util.ip.IpAddress;
import com.hp.util.ip.IpProtocol;
import com.hp.util.ip.SubnetMask;
import com.hp.util.ip.TcpUdpPort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@XmlRootElement(name = "firewall")
@XmlAccessorType(XmlAccessType.NONE)
@Data
@AllArgsConstructor
@NoArgsConstructor
public class FirewallRuleDTO {

  @XmlAttribute
  private String id;

  @XmlAttribute
  private String name;

  @XmlAttribute
  private String src;

  @XmlAttribute
  private String srcPort;

  @XmlAttribute
  private String srcMask;

  @XmlAttribute
  private String dst;

  @XmlAttribute
  private String dstPort;

  @XmlAttribute
  private String dstMask;

  @XmlAttribute
  private String protocol;

  @XmlAttribute
  private FirewallAction action;

  @XmlAttribute
  private String appId;

  @XmlAttribute
  private boolean bidirectional;

  @XmlAttribute
  private String vlanId;

  @XmlAttribute
  private boolean disabled;

  @XmlJavaTypeAdapter(DateTimeAdapter.class)
  private Date scheduledInitialDate;

  @XmlJavaTypeAdapter(DateTimeAdapter.class)
  private Date scheduledFinalDate;


  public FirewallRule toEntity() {
    UUID uuid = null;
    // A null id leaves the uuid null, but any other value, including an empty string, must be a
    // valid UUID or fromString throws IllegalArgumentException.
    if (this.id != null) {
      uuid = UUID.fromString(this.id);
    }

    //App id is fixed; the appId field of the DTO is not used here
    String appId = "STATIC";

    //Parsing Values
    IpAddress src = parseToIpAddress(this.src);
    IpAddress dst = parseToIpAddress(this.dst);

    SubnetMask srcMask = parseToIpSubnetMask(this.srcMask);
    SubnetMask dstMask = parseToIpSubnetMask(this.dstMask);

    // Each of these fields must be empty or a decimal integer; for example "80" gives 80, while
    // "http" makes Integer.valueOf throw NumberFormatException.
    Integer vlanId = parseToInt(this.vlanId);
    Integer srcPortInt = parseToInt(this.srcPort);
    Integer dstPortInt = parseToInt(this.dstPort);

    TcpUdpPort srcPrt = null;
    TcpUdpPort dstPrt = null;
    Protocol ipProtocol = null;

    // The protocol text must match a Protocol constant name exactly, or valueOf throws
    // IllegalArgumentException.
    if (this.protocol != null && !this.protocol.isEmpty()) {
      ipProtocol = Protocol.valueOf(this.protocol);
      // For ANY, ports are built as TCP ports; every other protocol types its ports with its own
      // IpProtocol.
      if(Protocol.ANY.equals(ipProtocol)) {
        srcPrt = srcPortInt != null ? TcpUdpPort.valueOf(srcPortInt, IpProtocol.TCP) : null;
        dstPrt = dstPortInt != null ? TcpUdpPort.valueOf(dstPortInt, IpProtocol.TCP) : null;
      } else {
        srcPrt = srcPortInt != null ? TcpUdpPort.valueOf(srcPortInt, ipProtocol.toIpProtocol()) : null;
        dstPrt = dstPortInt != null ? TcpUdpPort.valueOf(dstPortInt, ipProtocol.toIpProtocol()) : null;
      }
    } else {
      // With no protocol given, ports still default to TCP while the rule's protocol stays null.
      if (srcPortInt != null) {
        srcPrt = TcpUdpPort.tcpPort(srcPortInt);
      }
      if (dstPortInt != null) {
        dstPrt = TcpUdpPort.tcpPort(dstPortInt);
      }
    }

    FirewallRule firewallRule = new FirewallRule(uuid, this.name, src, srcPrt, srcMask, dst, dstPrt, dstMask, ipProtocol, this.action, appId, this.bidirectional, vlanId, this.disabled);
    firewallRule.setScheduledFinalDate(this.scheduledFinalDate);
    firewallRule.setScheduledInitialDate(this.scheduledInitialDate);
    return firewallRule;
  }

  private SubnetMask parseToIpSubnetMask(String value) {
    return StringUtils.isEmpty(value) ? null : SubnetMask.valueOf(value);
  }

  private IpAddress parseToIpAddress(String value) {
    return StringUtils.isEmpty(value) ? null : IpAddress.valueOf(value);
  }

  private Integer parseToInt(String value) {
    return StringUtils.isEmpty(value) ? null : Integer.valueOf(value);
  }



  public static FirewallRuleDTO fromEntity(FirewallRule firewallRule) {
    // An absent port becomes "" rather than null, which parseToInt reads back as null. For
    // example, a rule without a source port gives srcPort "" here and a null source port after
    // toEntity.
    String srcPort = firewallRule.getSrcPort() != null ? String.valueOf(firewallRule.getSrcPort().getNumber()) : "";
    String dstPort = firewallRule.getDstPort() != null ? String.valueOf(firewallRule.getDstPort().getNumber()) : "";

    // The rule's id must be non-null, or getId().toString() throws NullPointerException. The
    // entity's app id is written out here, even though toEntity replaces it with "STATIC".
    return new FirewallRuleDTO(firewallRule.getId().toString(), firewallRule.getName(),
        getString(firewallRule.getSrc()), srcPort, getString(firewallRule.getSrcSubnet()),
        getString(firewallRule.getDst()), dstPort, getString(firewallRule.getDstSubnet()),
        getString(firewallRule.getProtocol()), firewallRule.getAction(), getString(firewallRule.getAppId()),
        firewallRule.getBidirectional(), getString(firewallRule.getVlanId()), firewallRule.getDisabled(),
        firewallRule.getScheduledInitialDate(), firewallRule.getScheduledFinalDate());
  }

  public static List<FirewallRuleDTO> fromEntity(List<FirewallRule> rules) {
    List<FirewallRuleDTO> dtos = new ArrayList<FirewallRuleDTO>();
    // Output keeps the input order, one DTO per rule.
    for(FirewallRule rule : rules) {
      dtos.add(fromEntity(rule));
    }
    return dtos;
  }

  private static String getString(Object obj) {
    // Maps null to "" so that absent values are sent as empty strings instead of being left out.
    return obj != null ? obj.toString() : "";
  }
}
