/*
 * Pairs a content string with a long time value, and treats two entries as equal when their
 * content strings match.
 */
package com.tf.happycamera.entity.common;

public class SerchHistory {

	public String cont;
	public long serchTime;
	public String getCont() {
		return cont;
	}
	public void setCont(String cont) {
		this.cont = cont;
	}
	public long getSerchTime() {
		return serchTime;
	}
	public void setSerchTime(long serchTime) {
		this.serchTime= serchTime;
	}
	
	
	
	/**
	 * Equality ignores serchTime, so two entries with the same cont but different times count as
	 * equal; a null cont on this object throws NullPointerException.
	 */
	@Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals a SerchHistory.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SerchHistory other = (SerchHistory) obj;
        if (!this.getCont().equals(other.getCont())) {
            return false;
        }
        
        return true;
    }

}
