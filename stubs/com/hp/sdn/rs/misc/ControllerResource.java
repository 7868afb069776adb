// Stand-in for the controller's base class of REST resources; the module uses none of its members.
package com.hp.sdn.rs.misc;

public class ControllerResource {
}
