/*
 * A single public int users_total, 0 until assigned.
 */
package net.ixlalor.forums.dto;

public class UserFollowTotalDTO {
    public int users_total;
}
