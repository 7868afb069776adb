/*
 * Tests FirewallRuleDTO's conversions directly, without a server. It covers how the port protocol
 * is chosen, how blank strings become null and come back as empty strings, that schedule dates
 * pass through, and that appId is replaced.
 */
package com.hp.fw.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hp.fw.model.FirewallRule;
import com.hp.util.ip.IpProtocol;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;

public class FirewallRuleDTOTest {

  /**
   * Only the protocol varies. The source address, destination mask and VLAN are blank, the
   * destination address and action are null, and the ports are 53 and 5353.
   */
  private static FirewallRuleDTO dto(String protocol) {
    return new FirewallRuleDTO(null, "dns", "", "53", "255.255.255.0", null, "5353", "", protocol, null, "other",
        true, "", false, new Date(1000L), new Date(2000L));
  }

  @Test
  public void portsTakeTheRuleProtocolAndTcpOtherwise() {
    FirewallRule udp = dto("UDP").toEntity();
    assertEquals(IpProtocol.UDP, udp.getSrcPort().getProtocol());
    assertEquals(IpProtocol.UDP, udp.getDstPort().getProtocol());
    // ANY has no IpProtocol (toIpProtocol throws for it), and null has none either; in both cases
    // the ports come out as TCP.
    for (String protocol : new String[] {"ANY", null}) {
      FirewallRule rule = dto(protocol).toEntity();
      assertEquals(IpProtocol.TCP, rule.getSrcPort().getProtocol());
      assertEquals(IpProtocol.TCP, rule.getDstPort().getProtocol());
    }
  }

  @Test
  public void appIdIsAlwaysStatic() {
    // The DTO carries "other", yet the entity always gets "STATIC".
    assertEquals("STATIC", dto("TCP").toEntity().getAppId());
  }

  @Test
  public void blankFieldsBecomeNullAndComeBackEmpty() {
    // An empty protocol string counts as blank, so the entity gets a null protocol, which
    // fromEntity turns back into "".
    FirewallRule rule = dto("").toEntity();
    assertNull(rule.getSrc());
    assertNull(rule.getDstSubnet());
    assertNull(rule.getVlanId());
    // Given an id first, as any stored rule would have, before converting back.
    rule.setId(UUID.randomUUID());
    FirewallRuleDTO back = FirewallRuleDTO.fromEntity(rule);
    assertEquals("", back.getSrc());
    assertEquals("", back.getDstMask());
    assertEquals("", back.getProtocol());
    assertEquals("255.255.255.0", back.getSrcMask());
  }

  @Test
  public void scheduleDatesAreCarriedAcross() {
    FirewallRule rule = dto("TCP").toEntity();
    assertEquals(new Date(1000L), rule.getScheduledInitialDate());
    assertEquals(new Date(2000L), rule.getScheduledFinalDate());
    rule.setId(UUID.randomUUID());
    assertEquals(new Date(2000L), FirewallRuleDTO.fromEntity(rule).getScheduledFinalDate());
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownProtocolNameThrows() {
    // Protocol names are matched case-sensitively, so "udp" fails where "UDP" works.
    dto("udp").toEntity();
  }
}
