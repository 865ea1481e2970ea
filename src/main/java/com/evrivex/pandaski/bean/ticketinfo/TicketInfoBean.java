/*
 * Wraps one ticket's full detail under the ticket field.
 */
package com.evrivex.pandaski.bean.ticketinfo;

public class TicketInfoBean {
    public TicketInfoData ticket;
}
