package com.altetro.app.model;

/**
 * The same passenger record as PassengerPo, from the same findPassengersAction reply.
 */
public class TravelerManagementPo extends PassengerPo {
}
