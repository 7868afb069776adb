package com.hp.fw.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hp.fw.model.FirewallAction;
import com.hp.fw.model.FirewallRule;
import com.hp.util.ip.IpProtocol;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;

public class FirewallRuleDTOTest {

  private static FirewallRuleDTO dto(String protocol, String appId) {
    return new FirewallRuleDTO(UUID.randomUUID().toString(), "dns", "10.0.0.1", "53", "255.255.255.0",
        "10.0.0.2", "5353", "", protocol, FirewallAction.ALLOW, appId, true, "", false, null, null);
  }

  @Test
  public void portsTakeTheRuleProtocolAndTcpOtherwise() {
    FirewallRule udp = dto("UDP", null).toEntity();
    assertEquals(IpProtocol.UDP, udp.getSrcPort().getProtocol());
    assertEquals(IpProtocol.UDP, udp.getDstPort().getProtocol());
    assertEquals(5353, udp.getDstPort().getNumber());
    for (String protocol : new String[] {"ANY", "", null}) {
      FirewallRule rule = dto(protocol, null).toEntity();
      assertEquals(IpProtocol.TCP, rule.getSrcPort().getProtocol());
      assertEquals(IpProtocol.TCP, rule.getDstPort().getProtocol());
    }
  }

  @Test
  public void appIdIsAlwaysStatic() {
    assertEquals("STATIC", dto("TCP", "other").toEntity().getAppId());
  }

  @Test
  public void blankFieldsBecomeNullAndComeBackEmpty() {
    FirewallRuleDTO dto = dto("", null);
    dto.setSrc("");
    dto.setSrcPort(null);
    FirewallRule rule = dto.toEntity();
    assertNull(rule.getSrc());
    assertNull(rule.getSrcPort());
    assertNull(rule.getDstSubnet());
    assertNull(rule.getVlanId());
    assertNull(rule.getProtocol());
    FirewallRuleDTO back = FirewallRuleDTO.fromEntity(rule);
    assertEquals("", back.getSrc());
    assertEquals("", back.getSrcPort());
    assertEquals("", back.getDstMask());
    assertEquals("", back.getVlanId());
    assertEquals("", back.getProtocol());
    assertEquals("255.255.255.0", back.getSrcMask());
    assertEquals(dto.getId(), back.getId());
  }

  @Test
  public void scheduleDatesAreCarriedAcross() {
    FirewallRuleDTO dto = dto("TCP", null);
    dto.setScheduledInitialDate(new Date(1000000L));
    dto.setScheduledFinalDate(new Date(2000000L));
    FirewallRule rule = dto.toEntity();
    assertEquals(new Date(1000000L), rule.getScheduledInitialDate());
    assertEquals(new Date(2000000L), rule.getScheduledFinalDate());
    assertEquals(new Date(2000000L), FirewallRuleDTO.fromEntity(rule).getScheduledFinalDate());
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownProtocolNameThrows() {
    dto("udp", null).toEntity();
  }
}
