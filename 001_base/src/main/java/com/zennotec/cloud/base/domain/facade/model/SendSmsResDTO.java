/*
 * Response payload of the channel SMS call, carrying only a send-status string.
 */
package com.zennotec.cloud.base.domain.facade.model;

import lombok.Data;

@Data
public class SendSmsResDTO {

    private String sendStatus;

}
