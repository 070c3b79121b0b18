package sdk.model;

/**
 * One channel slot of the 64-entry channel array in DeviceStatus; no field of it is read.
 */
public class ChannelStatus {
}
