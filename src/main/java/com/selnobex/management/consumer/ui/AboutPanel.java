package com.selnobex.management.consumer.ui;

import com.selnobex.management.consumer.Resources;
import com.selnobex.management.consumer.Utils;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    public AboutPanel() {
        SetAboutPanelDetails();
    }

    private void SetAboutPanelDetails() {
        setBackground(Utils.COLOR_PRIMARY_WHITE);
        JLabel title = new JLabel(Resources.get().getString("flashLabel"));
        title.setFont(this.getFont().deriveFont(Font.BOLD, 22));
        title.setForeground(Utils.COLOR_TEXT_GREEN);

        JLabel empty = new JLabel("");
        empty.setForeground(Utils.COLOR_TEXT_BLACK);
        empty.setFont(this.getFont().deriveFont(Font.BOLD, 20));

        JLabel version = new JLabel(Resources.get().getString("flashVersionLabel"));
        version.setFont(this.getFont().deriveFont(Font.BOLD, 26));

        JLabel bar = new JLabel("________________________");
        bar.setForeground(Utils.COLOR_TEXT_BLACK);
        JLabel cpLabel = new JLabel(Resources.get().getString("copyRightLabel"));
        cpLabel.setFont(this.getFont().deriveFont(12f));
        cpLabel.setForeground(Utils.COLOR_TEXT_BLACK);

        JLabel cpTerms = new JLabel(Resources.get().getString("copyRightFlashTermLabel") + " ");
        cpTerms.setFont(this.getFont().deriveFont(12f));
        cpTerms.setForeground(Utils.COLOR_TEXT_BLACK);

        JLabel cpTerms1 = new JLabel(Resources.get().getString("copyRightFlashTermOfServiceLabel"));
        cpTerms1.setFont(this.getFont().deriveFont(Font.BOLD, 12f));
        cpTerms1.setForeground(Utils.COLOR_TEXT_GREEN);

        JLabel downloadLabel = new JLabel(Resources.get().getString("downloadLink") + " ");
        downloadLabel.setFont(this.getFont().deriveFont(Font.BOLD, 12f));
        downloadLabel.setForeground(Utils.COLOR_TEXT_GREEN);
        downloadLabel.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            /**
             * Opens the downloads page in the default
             * browser when the label is clicked.
             * @param e A class which describes the mouse 
             * event
             */
            @Override
            public void mouseClicked(MouseEvent e) {
                if (Desktop.isDesktopSupported()
                        && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {

                    try {
                        Desktop.getDesktop().browse(
                                new URI("http://www.vendor.example/support/downloads"));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    } catch (URISyntaxException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        setLayout(new FlowLayout(FlowLayout.LEFT));
        JPanel logoPanel = new BGImagePanel("images/AboutLogo.png");
        logoPanel.setPreferredSize(new Dimension(75, 100));
        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new GridBagLayout());
        labelPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;

        gbc.insets = new Insets(0, 0, 5, 0);
        gbc.anchor = GridBagConstraints.WEST;

        labelPanel.add(title, gbc);
        gbc.gridy = ++gbc.gridy;
        labelPanel.add(version, gbc);
        gbc.gridy = ++gbc.gridy;

        labelPanel.add(bar, gbc);
        gbc.gridy = ++gbc.gridy;

        labelPanel.add(cpLabel, gbc);

        JPanel termsPanel = new JPanel();
        termsPanel.setLayout(new GridLayout(1, 2));
        termsPanel.add(cpTerms);
        termsPanel.setBackground(Utils.COLOR_PRIMARY_WHITE);

        termsPanel.add(cpTerms1);

        gbc.gridy = ++gbc.gridy;
        labelPanel.add(termsPanel, gbc);

        gbc.gridy = ++gbc.gridy;
        gbc.insets = new Insets(20, 0, 0, 0);

        labelPanel.add(downloadLabel, gbc);

        add(logoPanel);
        add(labelPanel);
    }
}
